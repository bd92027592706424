package com.ibm.collaboration.realtime.presence.person;

/**
 * PersonGroupAdapter is an empty implementation of the PersonGroupListener interface. It
 * is provided as a convenience to facilitate implementing the PersonGroupListener without
 * writing boilerplate "do-nothing" callbacks.
 *
 */
public class PersonGroupAdapter extends PersonAdapter implements PersonGroupListener
{

    /**
     * The other callbacks come empty from PersonAdapter; only the group snapshot is added here.
     */
    public void groupSnapshotReceived(PersonGroupEvent e)
    {
    }

}
