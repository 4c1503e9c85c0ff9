package com.crush.greendao;

/**
 * The app's one stored entity; nothing reads or writes it yet.
 */
public class UserData {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
