// Stand-in for the ad SDK's named task: a Runnable that names its thread while it runs and logs
// any failure instead of letting it escape.
package com.miui.zeus.utils.task;

import com.miui.zeus.log.Logger;

public abstract class NamedTask implements Runnable {
    private final String tag;
    private final String name;

    public NamedTask(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    protected abstract void execute();

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(tag + "-" + name);
        try {
            execute();
        } catch (Throwable t) {
            Logger.e(tag, name + " failed", t);
        } finally {
            thread.setName(oldName);
        }
    }
}
