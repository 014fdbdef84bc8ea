package com.solsalor.hgtriks.Utiles;

public class CryptUtil {
    //--this build has no decoder for hidden strings: callers catch the failure--//
    public static String getStrings(String encrypted) throws Exception {
        throw new Exception("No decoder for hidden strings in this build");
    }
}
