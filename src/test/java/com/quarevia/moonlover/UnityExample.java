package com.quarevia.moonlover;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: plays Unity's part; each line of the file -Dcalls names is a call (see README.md). */
public class UnityExample extends UnityTestBase {

    @Before
    @Override
    public void startActivity() {
        ShadowLog.stream = System.out;
        super.startActivity();
    }

    @Test
    public void run() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                Object value = call(line.trim().split("\\s+"));
                if (value != null) {
                    System.out.println("= " + value);
                }
            } catch (Exception e) {
                System.out.println("! " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
            idle();
        }
    }

    private Object call(String[] words) throws Exception {
        if (words[0].equals("close")) {
            ShadowDialog.getLatestDialog().dismiss();
            return null;
        } else if (words[0].equals("result")) {
            Intent data = new Intent();
            for (int i = 2; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                data.putExtra(pair[0], pair[1]);
            }
            answerScreen(Integer.parseInt(words[1]), data);
            return null;
        }
        String[] name = words[0].split("\\.");
        Class<?> owner = name.length == 1 ? KunlunActivity.class : Class.forName(getClass().getPackageName() + ".social." + name[0]);
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name[name.length - 1]) && method.getParameterCount() == words.length - 1) {
                Object[] args = new Object[words.length - 1];
                for (int i = 0; i < args.length; i++) {
                    String word = words[i + 1].equals("\"\"") ? "" : words[i + 1];
                    Class<?> type = method.getParameterTypes()[i];
                    args[i] = type == int.class ? Integer.valueOf(word) : type == boolean.class ? Boolean.valueOf(word)
                            : type == String[].class ? (word.isEmpty() ? new String[0] : word.split(",")) : word;
                }
                return method.invoke(activity, args);
            }
        }
        throw new NoSuchMethodException(words[0]);
    }
}
