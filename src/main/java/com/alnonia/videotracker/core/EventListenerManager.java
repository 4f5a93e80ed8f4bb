/*
 * Holds a set of listeners and hands each event to every one of them; subclasses call notifies to
 * broadcast.
 */
package com.alnonia.videotracker.core;

import java.util.HashSet;
import java.util.Set;

public class EventListenerManager {
	/**
	 * Being a HashSet, a listener added twice is kept once, and call order is not fixed.
	 */
	private Set<CusEventListener> listeners;
	
	public EventListenerManager(){
		listeners = new HashSet<CusEventListener>();
	}
	
	public void addCusListener(CusEventListener l){
		listeners.add(l);
	}
	
	public void removeCusListener(CusEventListener l){
		listeners.remove(l);
	}
	
	protected void notifies(CusEvent evt) {
		for (CusEventListener l : listeners) {
			l.fireCusEvent(evt);
		}
	}
}
