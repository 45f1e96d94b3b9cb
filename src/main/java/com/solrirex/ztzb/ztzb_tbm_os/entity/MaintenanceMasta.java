/*
 * One record with an int Id and MKey, four strings and a nullable Boolean Status, set by a single
 * seven-argument constructor or by the setters afterwards.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public class MaintenanceMasta {
    private int Id;
    private int MKey;
    private String Name;
    private String Meka;
    private String Type;
    private String ErrorBook;
    /**
     * A Boolean object rather than a primitive, so it can hold null as well as true or false;
     * unboxing a null getStatus result into boolean throws NullPointerException.
     */
    private Boolean Status;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }


    public int getMKey() {
        return MKey;
    }

    public void setMKey(int MKey) {
        this.MKey = MKey;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMeka() {
        return Meka;
    }

    public void setMeka(String meka) {
        Meka = meka;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getErrorBook() {
        return ErrorBook;
    }

    public void setErrorBook(String errorBook) {
        ErrorBook = errorBook;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all seven values; it copies them in without checks.
     */
    public MaintenanceMasta(int id, int MKey, String name, String meka, String type, String errorBook, Boolean status) {

        Id = id;
        this.MKey = MKey;
        Name = name;
        Meka = meka;
        Type = type;
        ErrorBook = errorBook;
        Status = status;


    }
}
