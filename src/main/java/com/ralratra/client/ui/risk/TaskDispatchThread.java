/*
 * Endless dispatcher for ImageLoader: it waits for a semaphore permit, then for a queued task, and
 * submits that task to the loader's executor.
 */
package com.ralratra.client.ui.risk;

class TaskDispatchThread extends Thread {


	final ImageLoader loader;
	
	TaskDispatchThread(ImageLoader loader){
		this.loader = loader;
	}
	
	@Override
	public void run() {
		while (true) {
            try {
            	loader.taskSemaphore.acquire();
                Runnable task = loader.takeTask();
                loader.executor.execute(task);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
	}

}
