package com.melrator.network;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Executa tarefas enfileiradas no tick do servidor.
 */
public final class MelraTorServerTaskQueue {
    /**
     * A concurrent queue, so tasks can be enqueued from other threads while the server tick drains
     * it.
     */
    private static final Queue<Runnable> SERVER_TASKS = new ConcurrentLinkedQueue<Runnable>();

    public static void enqueue(Runnable task) {
        if (task == null) return;
        SERVER_TASKS.add(task);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent evt) {
        // Tasks run once per tick, and only in the END phase.
        if (evt == null || evt.phase != TickEvent.Phase.END) return;

        Runnable task;
        // Tasks enqueued while draining also run in this same tick. A failing task is dropped and
        // the rest still run.
        while ((task = SERVER_TASKS.poll()) != null) {
            try {
                task.run();
            } catch (Throwable ignored) {
                // Não deixa um bug numa task derrubar o tick do servidor.
            }
        }
    }
}
