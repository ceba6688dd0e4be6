/*
 * A single shared receiver listens for connectivity-change broadcasts and passes each change on to
 * a list of observers. register attaches that one instance to a context, using the application
 * context when given an Activity. onReceive reads the active network and calls onConnected or
 * onUnConnected on every observer. The observer list lives in the singleton, so every caller of
 * getInstance adds to and notifies the same list. The list is created on the first addObserver.
 */
package com.qihoo360.bang.youpin.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Stays null until the first addObserver; the notify methods treat null as "no observers".
     */
    private ArrayList<NetworkStateObserver> observers;

    /**
     * Holder idiom: the class, and with it INSTANCE, is initialised the first time getInstance
     * reads it.
     */
    private static class InstanceHolder {
        final static NetworkReceiver INSTANCE = new NetworkReceiver();

        private InstanceHolder() {
            // The holder only carries the static field and is never meant to be instantiated.
            throw new RuntimeException("该对象不能实例化!!!");
        }
    }

    private NetworkReceiver() {

    }

    public static NetworkReceiver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so it is reported the same way
            // as a network that exists but is not connected.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                notifyConnected(activeNetworkInfo);
            } else {
                notifyUnConnected();
            }
        }
    }

    private void notifyConnected(NetworkInfo info) {
        if (observers == null) {
            return;
        }
        for (NetworkStateObserver observer : observers) {
            observer.onConnected(info);
        }
    }

    private void notifyUnConnected() {
        if (observers == null) {
            return;
        }
        for (NetworkStateObserver observer : observers) {
            observer.onUnConnected();
        }
    }

    public void register(Context context) {
        if (context == null) {
            return;
        }
        // Registering on the application context keeps the receiver from being tied to one
        // Activity's lifetime. unregister converts the same way, so both calls reach the same
        // context.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // getInstance() is the same object as this, because the constructor is private and only
        // the holder creates it.
        context.registerReceiver(getInstance(), intentFilter);
    }

    public void unregister(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        // Context.unregisterReceiver throws IllegalArgumentException if the receiver is not
        // registered there.
        context.unregisterReceiver(getInstance());
    }

    public void addObserver(NetworkStateObserver observer) {
        if (observer == null) {
            return;
        }
        if (observers == null) {
            observers = new ArrayList<>();
        }
        // Duplicates are not checked, so an observer added twice is notified twice per broadcast.
        observers.add(observer);
    }

    public void removeObserver(NetworkStateObserver observer) {
        if (observer == null || observers == null) {
            return;
        }
        // ArrayList.remove drops only the first matching entry, so a duplicate added twice needs
        // two removals.
        observers.remove(observer);
    }

    public interface NetworkStateObserver {
        void onConnected(NetworkInfo activeNetworkInfo);

        void onUnConnected();
    }

}
