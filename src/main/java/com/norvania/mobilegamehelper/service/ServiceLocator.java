/*
 * Keeps one lazily created instance per ServiceBase subclass in a process-wide singleton, creating
 * each by reflection on first request.
 */
package com.norvania.mobilegamehelper.service;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务定位对象
 */
public class ServiceLocator {

    private static ServiceLocator instance = new ServiceLocator();

    private ServiceLocator() { }

    public static ServiceLocator getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T extends ServiceBase> T get(Class<T> clazz) {
        ServiceBase service = instances.get(clazz);

        // The map is checked once without the lock and again inside it, so two threads asking for
        // the same class at the same time create only one instance.
        if (service == null) {
            synchronized (instances) {
                service = instances.get(clazz);

                if (service == null) {
                    try {
                        service = clazz.newInstance();
                        instances.put(clazz, service);
                    } catch (Exception e) {
                        // If the class can't be instantiated, the error is printed, nothing is
                        // cached and null is returned, so the next call tries again.
                        e.printStackTrace();
                    }
                }
            }
        }

        return (T) service;
    }

    private ConcurrentHashMap<Class<? extends ServiceBase>, ServiceBase> instances
            = new ConcurrentHashMap<Class<? extends ServiceBase>, ServiceBase>();
}
