/*
 * Holds one tip entry as three strings (image URL, title and body text), set once by the
 * constructor and only read through getters afterward.
 */
package com.solsalor.hgtriks.Data;

public class Data {
    private String mImageUrl;
    private String mTitle;
    private String mtext;

    public Data(String imageUrl, String mTitle, String mtext) {
        this.mImageUrl = imageUrl;
        this.mTitle = mTitle;
        this.mtext = mtext;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getMtext(){return mtext;}




}
