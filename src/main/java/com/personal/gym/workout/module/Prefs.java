/*
 * Wraps one private SharedPreferences file with a getter and a setter per profile field. Every
 * string field goes through get and put, so an unset key and a key saved as empty read alike.
 * Every setter commits its own key at once, and userRegister is the only boolean.
 */
package com.personal.gym.workout.module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved profile. An unset string reads as an empty string; userRegister is false until
 * registration succeeds.
 */
public class Prefs {
    private static final String PREF_NAME = "Profile";

    private final SharedPreferences pref;

    public Prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app. Every Prefs built from any Context of the app
        // opens the same file, so a new instance sees what another one wrote.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return pref.getString(key, "");
    }

    // commit() writes before it returns, so the next screen reads the new value.
    private void put(String key, String value) {
        pref.edit().putString(key, value).commit();
    }

    public String getFname() { return get("fname"); }
    public void setFname(String fname) { put("fname", fname); }

    public String getLname() { return get("lname"); }
    public void setLname(String lname) { put("lname", lname); }

    public String getSex() { return get("sex"); }
    public void setSex(String sex) { put("sex", sex); }

    public String getHeight() { return get("height"); }
    public void setHeight(String height) { put("height", height); }

    public String getWeight() { return get("weight"); }
    public void setWeight(String weight) { put("weight", weight); }

    public String getProgram() { return get("program"); }
    public void setProgram(String program) { put("program", program); }

    public String getProgramType() { return get("programType"); }
    public void setProgramType(String programType) { put("programType", programType); }

    public String getDiet() { return get("diet"); }
    public void setDiet(String diet) { put("diet", diet); }

    /**
     * Read only here: the value stays empty unless something else writes the fcmid key.
     */
    public String getFcmid() { return get("fcmid"); }

    public boolean getUserRegister() { return pref.getBoolean("userRegister", false); }
    public void setUserRegister(boolean userRegister) { pref.edit().putBoolean("userRegister", userRegister).commit(); }
}
