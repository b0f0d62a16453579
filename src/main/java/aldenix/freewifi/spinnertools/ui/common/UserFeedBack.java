/*
 * Holds one serializable feedback record, mapped by the Table annotation to feed_back. It carries
 * the user's text and contact details, plus the device model, OS release, product and brand read
 * from android.os.Build when the object is constructed, and a fixed app version string. Setters
 * can overwrite any of these values.
 */
package aldenix.freewifi.spinnertools.ui.common;

import android.os.Build;

import lib.core.base.data.annotation.Table;

import java.io.Serializable;

@Table(name = "feed_back")
public class UserFeedBack implements Serializable {
    /**
     * contact, userId and content start null and must be set by the caller.
     */
    public String contact;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String userId;
    public String content;
    public String model = Build.MODEL;
    public String aversion = Build.VERSION.RELEASE;
    public String product = Build.PRODUCT;
    public String app_version = "1.1.2";

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAversion() {
        return aversion;
    }

    public void setAversion(String aversion) {
        this.aversion = aversion;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Declared last but still initialized during construction like the other Build fields, so it
     * is already filled when the constructor returns.
     */
    public String brand = Build.BRAND;

}
