package com.solsalor.hgtriks.Utiles;

public class JsonUrl {
    //--the JSON URLs in the code are plain, so they are not decrypted--//
    public static boolean useCRYPTDATA = false;
}
