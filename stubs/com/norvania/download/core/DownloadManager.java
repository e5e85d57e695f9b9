// Stand-in for the maker's download library: the process-wide manager that observers register
// with. The app queues no downloads through it (DownloadService opens the url instead).
package com.norvania.download.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    private final List<DownloadObserver> observers = new CopyOnWriteArrayList<DownloadObserver>();

    public static DownloadManager getInstance() {
        return instance;
    }

    private DownloadManager() {
    }

    public void registerObserver(DownloadObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
