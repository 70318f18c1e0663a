/*
 * Describes an insurance company by name, logo URL and brand color code.
 */
package com.velroza.model.domain;

public class InsuranceCompany {

    public String name;

    public String logoUrl;

    public String brandColorCode;

}
