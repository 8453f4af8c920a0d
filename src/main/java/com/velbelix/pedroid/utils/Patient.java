/*
 * A plain record of one patient's seven text fields (name, phone, lmp, last visit, ga data, edd
 * and next visit), each starting as an empty string. Every setter except setPhone returns the
 * value it stored.
 */
package com.velbelix.pedroid.utils;

import android.app.Application;

public class Patient extends Application{

    public Patient() {
    }

    /**
     * Arguments are taken by position in this order; null arguments are stored as given and
     * replace the empty defaults.
     */
    public Patient(String name, String phone, String lmp, String lastVisit, String gaData, String edd, String nextVisit) {
        this.name = name;
        Phone = phone;
        this.lmp = lmp;
        this.lastVisit = lastVisit;
        this.gaData = gaData;
        this.edd = edd;
        this.nextVisit = nextVisit;
    }

    /**
     * The fields are package-private, so other classes in this package can read or write them
     * without going through the accessors.
     */
    String name = "";

    public String getName() {
        return name;
    }

    /**
     * Returns its argument, so a caller can store the value and use it in a single expression.
     */
    public String setName(String name) {
        this.name = name;
        return name;
    }

    String Phone = "";

    public String getPhone() {
        return Phone;
    }

    /**
     * Unlike the other setters, this one returns nothing.
     */
    public void setPhone(String phone) {
        Phone = phone;
    }

    String lmp = "";

    public String getLmp() {
        return lmp;
    }

    public String setLmp(String lmp) {
        this.lmp = lmp;
        return lmp;
    }

    String lastVisit = "";

    public String getLastVisit() {
        return lastVisit;
    }

    public String setLastVisit(String lastVisit) {
        this.lastVisit = lastVisit;
        return lastVisit;
    }

    String gaData = "";

    public String getGaData() {
        return gaData;
    }

    public String setGaData(String gaData) {
        this.gaData = gaData;
        return gaData;
    }

    String edd = "";

    public String getEdd() {
        return edd;
    }

    public String setEdd(String edd) {
        this.edd = edd;
        return edd;
    }

    String nextVisit = "";

    public String getNextVisit() {
        return nextVisit;
    }

    public String setNextVisit(String nextVisit) {
        this.nextVisit = nextVisit;
        return nextVisit;
    }
}
