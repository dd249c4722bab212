/*
 * Holds a pair of strings given to the constructor and returns them through two getters, with no
 * checks on either value.
 */
package com.fenvelia.directmsgforwhatsp;

public class Model {

    String cname;
    String ccode;

    public Model(String cname, String ccode) {
        this.cname = cname;
        this.ccode = ccode;
    }

    public String getCname() {
        return cname;
    }

    public String getCcode() {
        return ccode;
    }
}
