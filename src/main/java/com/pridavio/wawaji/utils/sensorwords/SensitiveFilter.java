package com.pridavio.wawaji.utils.sensorwords;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Masks listed words in chat text. The words come from assets/sensitive_words.txt (UTF-8, one
 * word per line), read once for the whole process.
 */
public class SensitiveFilter {
    private static final String WORDS_FILE = "sensitive_words.txt";

    private static SensitiveFilter instance;

    /** Listed words, longest first, so the longest match at a position wins. */
    private final List<String> words = new ArrayList<>();

    private SensitiveFilter(Context context) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(WORDS_FILE), Charset.forName("UTF-8")));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty()) {
                        words.add(line);
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("SensitiveFilter", "cannot read " + WORDS_FILE + ": " + e);
        }
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
    }

    public static synchronized SensitiveFilter getInstance(Context context) {
        if (instance == null) {
            instance = new SensitiveFilter(context);
        }
        return instance;
    }

    /** Returns text with every listed word replaced by one mask per character. */
    public String filter(String text, char mask) {
        StringBuilder sb = new StringBuilder(text);
        int i = 0;
        while (i < sb.length()) {
            int len = 0;
            for (String word : words) {
                if (text.startsWith(word, i)) {
                    len = word.length();
                    break;
                }
            }
            if (len == 0) {
                i++;
            } else {
                for (int j = i; j < i + len; j++) {
                    sb.setCharAt(j, mask);
                }
                i += len;
            }
        }
        return sb.toString();
    }
}
