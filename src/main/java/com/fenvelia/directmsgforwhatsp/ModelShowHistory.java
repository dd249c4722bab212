/*
 * Holds one history number string, hnum, read from the numberhis table and shown in rows.
 */
package com.fenvelia.directmsgforwhatsp;

public class ModelShowHistory {

    String hnum;

    public ModelShowHistory(String hnum) {
        this.hnum = hnum;
    }

    public String getHnum() {
        return hnum;
    }

    public void setHnum(String hnum) {
        this.hnum = hnum;
    }
}
