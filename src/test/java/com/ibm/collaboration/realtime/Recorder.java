/*
 * Builds dynamic proxies of any listener interface. Each proxy appends every call's method name
 * and first argument to two parallel lists, at matching indexes.
 */
package com.ibm.collaboration.realtime;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a listener of any interface that records the name and first argument of each call.
 */
public class Recorder implements InvocationHandler
{
	public final List<String> calls = new ArrayList<String>();
	public final List<Object> events = new ArrayList<Object>();

	public <T> T as(Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, this));
	}

	public Object invoke(Object proxy, Method method, Object[] args)
	{
		// Object methods also reach the handler. equals is answered by identity, and the other
		// Object methods get the identity hash, so a listener vector's removeElement finds the
		// same proxy.
		if (method.getDeclaringClass() == Object.class)
			return method.getName().equals("equals") ? (Object)(proxy == args[0]) : (Object)System.identityHashCode(proxy);
		calls.add(method.getName());
		// A method with no arguments, such as serviceDown, records null.
		events.add(args == null ? null : args[0]);
		return null;
	}

	public Object last()
	{
		// Throws IndexOutOfBoundsException when nothing has been recorded.
		return events.get(events.size() - 1);
	}

	public void clear()
	{
		calls.clear();
		events.clear();
	}
}
