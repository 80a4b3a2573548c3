package com.bravemex.app.database;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives the ids of policies, clients and agents: the creation time in milliseconds, or the next
 * free number when that millisecond already gave an id in this run.
 */
final class IdGenerator {

    private static final AtomicLong lastId = new AtomicLong();

    private IdGenerator() {
    }

    static long nextId() {
        return lastId.accumulateAndGet(System.currentTimeMillis(), (last, now) -> Math.max(last + 1, now));
    }
}
