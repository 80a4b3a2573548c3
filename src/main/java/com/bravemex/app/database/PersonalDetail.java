package com.bravemex.app.database;

/**
 * Client record written by Jackson through its getters and setters. The id has no setter, so
 * Jackson reads it back into the field.
 */
public class PersonalDetail {

    private Long id;
    private String name;
    private String phone;

    public PersonalDetail(){
        this.id=IdGenerator.nextId();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
