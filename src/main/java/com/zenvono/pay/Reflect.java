/*
 * Wraps java.lang.reflect so callers can name a class, method or field by string and get back a
 * value or null. The public methods check their receiver and then share invoke and findField,
 * which walk from the given class up the superclass chain and force access on what they find.
 * Errors go to SmallLog under the tag Reflect. A null result can mean a failure, a void method or
 * a genuine null value.
 */
package com.zenvono.pay;

import com.zenvono.pay.utils.SmallLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers. Methods and fields are looked up through the superclasses, non-public ones
 * included. A failure is logged and gives null (or does nothing), never an exception.
 */
public class Reflect {

    private static final String TAG = "Reflect";

    public static Class classFrom(String className) {
        try {
            // Unlike the other helpers, a failure here gives null without a log line.
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeStaticMethod(Class clazz, String methodName, Class[] types, Object[] values) {
        if (clazz == null) {
            SmallLog.e(TAG, "invokeStaticMethod " + methodName + ": no class");
            return null;
        }
        // The target is null, so this works only for static methods; naming an instance method
        // ends in a caught NullPointerException, a log line and null.
        return invoke(clazz, null, methodName, types, values);
    }

    public static Object invokeMethod(Object target, String methodName, Class[] types, Object[] values) {
        if (target == null) {
            SmallLog.e(TAG, "invokeMethod " + methodName + ": no target");
            return null;
        }
        // The lookup starts at the runtime class, not the declared type.
        return invoke(target.getClass(), target, methodName, types, values);
    }

    public static Object getFieldValue(Object target, String fieldName) {
        Field field = findField(target, fieldName);
        try {
            // Works for static fields too, but findField still requires a non-null target.
            return field == null ? null : field.get(target);
        } catch (Throwable e) {
            SmallLog.e(TAG, "getFieldValue " + fieldName + ": " + e);
            return null;
        }
    }

    public static void setFieldValue(Object target, String fieldName, Object value) {
        Field field = findField(target, fieldName);
        try {
            if (field != null) {
                field.set(target, value);
            }
        } catch (Throwable e) {
            SmallLog.e(TAG, "setFieldValue " + fieldName + ": " + e);
        }
    }

    private static Object invoke(Class clazz, Object target, String methodName, Class[] types, Object[] values) {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            try {
                // Only methods declared on the class or its superclasses are found, not interface
                // defaults. The types must match exactly, for example int.class rather than
                // Integer.class.
                Method method = c.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                // An exception thrown by the called method arrives wrapped in
                // InvocationTargetException; it is caught below, logged and turned into null. A
                // wrong argument count fails the same way.
                return method.invoke(target, values);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Throwable e) {
                SmallLog.e(TAG, "invoke " + methodName + ": " + e);
                return null;
            }
        }
        SmallLog.e(TAG, "invoke " + methodName + ": no such method in " + clazz.getName());
        return null;
    }

    private static Field findField(Object target, String fieldName) {
        if (target == null) {
            SmallLog.e(TAG, "field " + fieldName + ": no target");
            return null;
        }
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                // Any other error, such as one from setAccessible, stops the walk and is logged as
                // not found.
                break;
            }
        }
        SmallLog.e(TAG, "field " + fieldName + ": not found in " + target.getClass().getName());
        return null;
    }
}
