package com.bravemex.app.database;

/**
 * Agent record written by Jackson. The id has no setter, so Jackson reads it back into the field.
 */
public class AgentDetail {

    private Long id;

    public AgentDetail(){
        this.id=IdGenerator.nextId();
    }

    public Long getId() {
        return id;
    }
}
