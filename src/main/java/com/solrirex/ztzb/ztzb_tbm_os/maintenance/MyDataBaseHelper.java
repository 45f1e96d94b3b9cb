/*
 * Defines the SQLite schema for the maintenance module and keeps it current when the file is
 * opened. onCreate runs the six create statements, each guarded by if not exists, then adds
 * MaintenanceFlg and Meka to MaintenanceSHD. onUpgrade empties MaintenanceSHD and adds Meka only
 * where the column is missing. The activities reach the same TBMCms.db file either through this
 * helper or by opening it directly by name.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBaseHelper extends SQLiteOpenHelper{


    /**
     * One row per maintenance ticket. Id is the key that MaintenanceTiketDetail.TiketID points to,
     * and DepartId is matched against MaintenanceMasta.MaintenanceId. The history screen lists
     * only rows whose SendStatus is not 0.
     */
    public static final String CREATE_MaintenanceTiket="create table if not exists MaintenanceTiket (" +
            "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ProjectId INTEGER," +
            "SHD_ID INTEGER," +
            "DeviceId INTEGER," +
            "TiketNo VARCHAR," +
            "Tiketor VARCHAR," +
            "MTTItemCnt INT," +      //      大项数
            "Rating INT," +          //      维修等级
            "DepartId INT," +
            "CompletedDate VARCHAR," +
            "TikeDate VARCHAR," +
            "ChargeMan VARCHAR," +      //       负责人姓名
            "ProcessDescribe VARCHAR," +  //       点检处理说明
            "Status VARCHAR," +
            "SendStatus INTEGER," +  //      同步状态
            "ImageSrc1 VARCHAR," +
            "ImageSrc2 VARCHAR," +
            "ImageSrc3 VARCHAR)";   //      维修单据实体类


    /**
     * Detail rows for a ticket, linked by TiketID. MaintenanceItemId is joined to
     * MaintenanceItemMasta.MaintenanceItemId when history rows are built.
     */
    public static final String CREATE_MaintenanceTiketDetail="create table if not exists MaintenanceTiketDetail (" +
    "Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
            "SHD_ID INTEGER,"+
            "TiketID INTEGER,"+ // 当前维修单ID
            "MaintenanceId INTEGER,"+  // 保修分类id,参考MaintenanceMasta
            "MaintenanceItemId INTEGER,"+ // 保修内容id
            "Ratting INTEGER,"+           // 维修状态等级
            "CompletedDate VARCHAR,"+
            "NextDate VARCHAR,"+       // 保养后的下次保养时间
            "ChargeMan VARCHAR,"+     // 负责人姓名
            "ProcessDescribe VARCHAR,"+
            "Status VARCHAR,"+
            "SendStatus INTEGER)";        // 同步状态



    /**
     * Category master. Rows are picked by their Meka text and keyed by MaintenanceId, which the
     * item table and the ticket's DepartId refer to.
     */
    public static final String CREATE_MaintenanceMasta="create table if not exists MaintenanceMasta (" +
            "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "MaintenanceId INTEGER," +
            "Name VARCHAR," +
            "Meka VARCHAR," +
            "Type VARCHAR," +
            "ErrorBook VARCHAR," +
            "Status VARCHAR)";

    public static final String CREATE_MaintenanceItemMasta="create table if not exists MaintenanceItemMasta (" +
            "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "MaintenanceItemId INTEGER," +
            "MaintenanceId INTEGER," +
            "MaintenanceItem VARCHAR," +         // 保养内容
            "MaintenanceCycle INTEGER," +
            "CycleType INTEGER," +
            "ProcessDescribe VARCHAR," +           // 保养内容的详细说明
            "RemindTime INTEGER," +
            "AttachDesc VARCHAR," +
            "Remark VARCHAR)";


    /**
     * Only four columns are created here; MaintenanceFlg and Meka are added by the alter
     * statements in onCreate and onUpgrade.
     */
    public static final String CREATE_MaintenanceSHD="create table if not exists MaintenanceSHD (" +
            "Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
            "username VARCHAR,"+        // 用户名
            "shd_id INTEGER,"+
            "shd_name VARCHAR)";        //  部室名称

     public static final String CREATE_AppMastaVer="CREATE TABLE if not exists AppMastaVer (Version VARCHAR)";


    /**
     * Name and version come from the caller; MaintenanceItemSelectActivity passes TBMCms.db and 2.
     */
    public MyDataBaseHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);}

    @Override
    public void onCreate(SQLiteDatabase db) {

        // 版本控制
        db.execSQL(CREATE_AppMastaVer);

        db.execSQL(CREATE_MaintenanceMasta);

        db.execSQL(CREATE_MaintenanceItemMasta);

        db.execSQL(CREATE_MaintenanceTiket);

        db.execSQL(CREATE_MaintenanceTiketDetail);

        db.execSQL(CREATE_MaintenanceSHD);

        // SQLiteOpenHelper stores the new version only after onCreate returns, so on a fresh file
        // this reads 0 and both columns are added.
        if(db.getVersion()==0)
        {
            db.execSQL("alter table MaintenanceSHD add column MaintenanceFlg INTEGER;");
            db.execSQL("alter table MaintenanceSHD add column Meka VARCHAR;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs on every upgrade whatever the old and new numbers are, so all MaintenanceSHD rows
        // are removed before the column check.
        db.execSQL("delete from MaintenanceSHD;");
        // Meka is added only if it is missing; a database that was built with the column in
        // onCreate already has it.
        Cursor cursor = db.rawQuery("select * from MaintenanceSHD limit 0", null);
        // A limit 0 query returns no rows, yet its cursor still lists the table's columns, so
        // getColumnIndex gives -1 only when Meka is absent.
        boolean hasMeka = cursor.getColumnIndex("Meka") != -1;
        cursor.close();
        if (!hasMeka) {
            db.execSQL("alter table MaintenanceSHD add column Meka VARCHAR;");
        }
     }

}
