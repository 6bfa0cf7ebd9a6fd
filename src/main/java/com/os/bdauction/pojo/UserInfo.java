/*
 * Holds the logged-in user's account fields as plain values, with a getter and setter for each and
 * no other logic. Only nikcy has a starting value of its own.
 */
package com.os.bdauction.pojo;

/**
 * The logged-in user, as login/regist/resetpwd answer it; stored as JSON between runs.
 * Note the spelling nikcy, which is the key the server uses.
 */
public class UserInfo {
    private long uid;
    private String token;
    private String mobile;
    /**
     * Starts as an empty string rather than null, so getNikcy returns a non-null value unless
     * setNikcy is given null.
     */
    private String nikcy = "";
    private String paypwd;
    /**
     * False until set, while the other String fields start as null.
     */
    private boolean identified;
    private String realname;
    private String idcardno;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNikcy() {
        return nikcy;
    }

    public void setNikcy(String nikcy) {
        this.nikcy = nikcy;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public boolean isIdentified() {
        return identified;
    }

    public void setIdentified(boolean identified) {
        this.identified = identified;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }
}
