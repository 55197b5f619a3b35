/*
 * Intent subclass that keeps the source context and target activity class in fields and, when
 * given a Cfg and User, packs both as serializable extras under the keys "user" and "cfg". The
 * two-argument constructor only stores the endpoints; the longer ones chain to it, fill a bundle,
 * then copy it into the intent's extras.
 */
package com.mividor.phone.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mividor.phone.cfg.Cfg;
import com.mividor.phone.vo.service.login.User;

public class IntentBase extends Intent {

    // 传递变量
    private User user;

    private Cfg cfg;

    // 传递包
    private Bundle bundle;

    // 来源于那个activity
    private Context fromActivityContext;

    // 跳转到那个activity
    private Class<?> toActivityClass;

    public IntentBase(Context fromActivityContext, Class<?> toActivityClass) {
        this.fromActivityContext = fromActivityContext;
        this.toActivityClass = toActivityClass;
    }

    /**
     * A fresh Bundle is made before setBundle() so the private helper has somewhere to write; user
     * and cfg are assigned first, or nulls would be stored.
     */
    public IntentBase(Context fromActivityContext, Class<?> toActivityClass, Cfg cfg, User user) {
        this(fromActivityContext, toActivityClass);
        this.user = user;
        this.cfg = cfg;
        this.bundle = new Bundle();
        this.setBundle();
    }

    /**
     * 可传递bundle
     */
    public IntentBase(Context fromActivityContext, Class<?> toActivityClass, Bundle bundle, Cfg cfg, User user) {
        this(fromActivityContext, toActivityClass);
        this.user = user;
        this.cfg = cfg;
        // The caller's own bundle is written into, so existing "user" or "cfg" entries in it are
        // replaced; a null bundle fails at the first put.
        this.bundle = bundle;
        this.setBundle();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Swapping the bundle later does not change the intent's extras, because putExtras copied the
     * entries at construction.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Context getFromActivityContext() {
        return fromActivityContext;
    }

    public void setFromActivityContext(Context fromActivityContext) {
        this.fromActivityContext = fromActivityContext;
    }

    public Class<?> getToActivityClass() {
        return toActivityClass;
    }

    public void setToActivityClass(Class<?> toActivityClass) {
        this.toActivityClass = toActivityClass;
    }

    /**
     * 根据参数获取Bundle
     */
    private void setBundle() {
        // The entries go into the bundle first and putExtras copies them afterwards; reversing the
        // order would leave both keys out of the intent.
        this.bundle.putSerializable("user", this.user);
        this.bundle.putSerializable("cfg", this.cfg);
        this.putExtras(this.bundle);
    }

}
