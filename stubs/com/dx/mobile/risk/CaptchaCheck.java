/*
 * Stand-in for the outside risk service's captcha check (can't be had here). Only what
 * CaptchaDialog calls: a random addition challenge ("3 + 4 = ?"); verify returns a token (SHA-256
 * of challenge, answer and the caller's map) for the right sum, null otherwise.
 */
package com.dx.mobile.risk;

import java.util.HashMap;
import java.util.Random;
import java.util.TreeMap;

public class CaptchaCheck {

    private final HashMap<String, String> map;
    private final int a;
    private final int b;

    public CaptchaCheck(HashMap<String, String> map) {
        this.map = map == null ? new HashMap<String, String>() : map;
        Random random = new Random();
        a = 1 + random.nextInt(9);
        b = 1 + random.nextInt(9);
    }

    public String getChallenge() {
        return a + " + " + b + " = ?";
    }

    public String verify(String answer) {
        if (!String.valueOf(a + b).equals(answer.trim())) {
            return null;
        }
        return DXRisk.sha256(getChallenge() + answer.trim() + "|" + new TreeMap<>(map));
    }
}
