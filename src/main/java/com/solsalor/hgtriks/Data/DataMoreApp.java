/*
 * Holds four strings for one entry (image, name, number_k and package_name), fixed by the
 * constructor and exposed only through getters; nothing here parses or checks them.
 */
package com.solsalor.hgtriks.Data;

public class DataMoreApp {
    private String image, name,number_k,package_name;

    public DataMoreApp(String image, String name, String number_k, String package_name) {
        this.image = image;
        this.name = name;
        this.number_k = number_k;
        this.package_name = package_name;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNumber_k() {
        return number_k;
    }

    public String getPackage_name() {
        return package_name;
    }
}
