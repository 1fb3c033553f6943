/*
 * Builds a random string from characters of the given source strings, using SecureRandom. First,
 * each source puts one of its characters into a random slot below targetLength. Then every slot
 * still empty gets a character from a randomly chosen source. While there are at least as many
 * slots as sources, each source gets a slot of its own. The result is built in static fields
 * shared by all callers, and the next call resets them.
 */
package com.welsalia.kjzl.lib_password_book.common;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RandomTextGenerator {

    public static final HashMap<Integer, String> indexChars = new HashMap<>();
    public static final StringBuilder resultBuilder = new StringBuilder();
    public static int position = 0;
    public static int lastIndex = 0;

    public static String generate(int targetLength, @NotNull ArrayList<String> strings) {
        //清空上一次的缓存
        if (indexChars.size() != 0) {
            // The reset runs only when the map holds entries, and it also clears the previous
            // result text.
            position = 0;
            indexChars.clear();
            resultBuilder.setLength(0);
        }


        // 随机字符插入
        for (int i = 0; i < strings.size(); i++) {
            // Each string puts one of its characters at a random position. If the drawn position is
            // already taken, another is drawn while free positions remain.
            int randomIndex = randomIndex(targetLength);
            while (indexChars.containsKey(randomIndex) && indexChars.size() < targetLength) {
                randomIndex = randomIndex(targetLength);
            }
            int indexOfChar = randomIndex(strings.get(i).length());
            String value = String.valueOf(strings.get(i).charAt(indexOfChar));
            indexChars.put(randomIndex, value);
        }

        // 插入数据源
        while (position < targetLength) {
            // With a single source there is no need to pick a source index.
            if (strings.size() == 1) {
                int indexOfChar = randomIndex(strings.get(0).length());
                if (!indexChars.containsKey(position)) {
                    String value = String.valueOf(strings.get(0).charAt(indexOfChar));
                    indexChars.put(position, value);
                }
            } else {
                int randomIndexOfString = randomIndex(strings.size());
                int indexOfChar = randomIndex(strings.get(randomIndexOfString).length());
                // Slots filled in the first pass keep their character, so that pass's picks are
                // not overwritten.
                if (!indexChars.containsKey(position)) {
                    String value = String.valueOf(strings.get(randomIndexOfString).charAt(indexOfChar));
                    indexChars.put(position, value);
                }
            }
            position++;
        }


        // 字符串拼接
        for (int charIndex : indexChars.keySet()) {
            String charValue = indexChars.get(charIndex);
            resultBuilder.append(charValue);
        }
        return resultBuilder.toString();
    }

    public static int randomIndex(int length) {
        SecureRandom random = new SecureRandom();
        // nextInt needs a positive bound, so an empty source string or a targetLength of 0 makes
        // it throw IllegalArgumentException.
        int index = random.nextInt(length);
        if (index == lastIndex && lastIndex != 0) {
            randomIndex(length);
        }
        lastIndex = index;
        return index;
    }


}
