/*
 * Stand-in for the Sophix hot-patch SDK (not served by a registry): the stub application creates
 * the application class named by its nested @SophixEntry class and runs it on its own context.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

public class SophixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                startRealApplication(entry.value());
            }
        }
    }

    private void startRealApplication(Class<? extends Application> type) {
        try {
            Application application = type.newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(application, getBaseContext());
            application.onCreate();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + type.getName(), e);
        }
    }
}
