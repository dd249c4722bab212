/*
 * Stores number history in an SQLite database named hisdb, in one table, numberhis, with a single
 * text column hnum. addhis appends one row, gethis reads every row back into ModelShowHistory
 * objects in cursor order, and emptytable deletes all rows.
 */
package com.fenvelia.directmsgforwhatsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBSqlite extends SQLiteOpenHelper {
    public DBSqlite(  Context context) {
        super(context, "hisdb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db){

        db.execSQL("create table numberhis ( hnum text)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
        // Runs the same create statement again, and only schema version 1 is declared here.
        onCreate(db);
    }

    public void addhis(String num){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("hnum", num);
        db.insert("numberhis", null, cv);
        db.close();
    }


    public void emptytable(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + "numberhis");
    }

    public ArrayList<ModelShowHistory> gethis(){
        ArrayList<ModelShowHistory> items = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + "numberhis";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                ModelShowHistory nh = new ModelShowHistory("");


                // Column 0 is hnum, the table's only column.
                nh.setHnum(cursor.getString(0));

                items.add(nh);
            } while (cursor.moveToNext());
        }
        return items;
    }
}
