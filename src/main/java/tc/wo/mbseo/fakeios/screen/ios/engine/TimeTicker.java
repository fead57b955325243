package tc.wo.mbseo.fakeios.screen.ios.engine;

/**
 * Calls onTick on its own background thread with the seconds elapsed since the previous tick.
 */
public abstract class TimeTicker
{
	private long lastMillis = -1;
	private int fps_ = 150;
	// Volatile so that stop() from another thread is seen by the ticking thread.
	private volatile Thread thread;
	private volatile boolean loop = true;
	
	
	public TimeTicker()
	{
		
	}
	
	public TimeTicker(int fps)
	{
		fps_ = fps;
	}
	
	public void start()
	{
		stop();
		
		loop = true;
		
		thread = new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// A thread that start() or stop() has replaced ends, so a restart never leaves two
				// threads ticking.
				while(loop && thread == Thread.currentThread())
				{
					// The first pass only records the time, so the first onTick gets a real
					// interval.
					if(lastMillis > 0)
					{
						long now = System.currentTimeMillis();
						long diff = now - lastMillis;
						float second_diff = diff / 1000f;
						
						onTick(second_diff);
						
						lastMillis = now;
					}
					else
					{
						lastMillis = System.currentTimeMillis();
					}
					
					try
					{
						// Integer division: fps 150 sleeps 6 ms, above 1000 sleeps 0, and 0 throws
						// ArithmeticException.
						Thread.sleep( 1000/fps_ );
					}
					catch (InterruptedException e) { }
				}
			}
		});
		thread.start();
	}
	
	public void stop()
	{
		loop = false;
		thread = null;
	}
	
	public abstract void onTick(float second);
}
