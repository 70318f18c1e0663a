package app.ui;

import com.squareup.otto.Bus;

import app.model.holder.LoadingChangedEvent;

public class LoadingTracker {
    public int count = 0;
    public Bus bus;

    public LoadingTracker(Bus bus){
        this.bus = bus;
    }

    /**
     * count never goes below zero. Every call, even a release at zero, posts a LoadingChangedEvent on the
     * bus.
     */
    public void release(){
        if(count > 0) {
            count--;
        }
        bus.post(new LoadingChangedEvent());
    }

    public void acquire(){
        count++;
        bus.post(new LoadingChangedEvent());
    }

}
