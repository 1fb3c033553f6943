/*
 * A linked FIFO of LogUtils nodes chained through their next field, with head and tail guarded by
 * the instance lock. add appends and wakes waiters, poll removes the head, and take waits up to
 * one second when the queue is empty.
 */
package app.queue;

import java.util.concurrent.ConcurrentHashMap;

import app.log.LogUtils;

public final class MessageQueue
{
    public Object tail;
    public Object head;

    public MessageQueue(int mode)
    {
        // Any mode other than 1 keeps a concurrent map in the tail slot instead of queue nodes
        if (mode != 1)
        {
            tail = new ConcurrentHashMap<>(16);
        }
    }

    public synchronized void add(LogUtils message)
    {
        Object lastMessage;
        if ((lastMessage = tail) instanceof LogUtils)
        {
            ((LogUtils)lastMessage).next = message;
            tail = message;
        }
        else
        {
            // A non-node tail with a head still set breaks the head and tail pairing and is
            // rejected. A map placed in tail by the constructor is simply replaced by the first
            // added node.
            if (head != null)
            {
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = message;
            head = message;
        }
        notifyAll();
    }

    public synchronized LogUtils poll()
    {
        Object nextMessage = head;
        LogUtils message = (LogUtils) nextMessage;
        if ((LogUtils) nextMessage != null)
        {
            head = ((LogUtils) nextMessage).next;
            if (head == null)
            {
                tail = null;
            }
        }
        return message;
    }

    public synchronized LogUtils take() throws InterruptedException
    {
        // Waits at most once, so it can return null after a timeout or a spurious wakeup.
        if (head == null)
        {
            wait(1000);
        }
        return poll();
    }
}
