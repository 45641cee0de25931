/*
 * Declares only a private name field, with no constructor arguments or methods to set or read it.
 */
package com.cydatia.tlmovie.entity;

public class DemandTag {

    private String name;

}
