/*
 * Holds shared r_2 values for single, io and computation work. Each is produced by passing
 * o9.a_2.a a Callable supplier whose call() returns the static instance of a nested holder class.
 * A holder's instance is created when that holder class is first accessed, for example by its
 * supplier's call(), not when Schedulers loads. fromExecutor builds a separate ExecutorScheduler
 * for a caller's Executor on each call.
 */
package app.scheduling;

import f9.r_2;

import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {

  public static final r_2 singleScheduler = o9.a_2.a(new SingleSupplier());
  public static final r_2 ioScheduler = o9.a_2.a(new IoSupplier());
  public static final r_2 computationScheduler =
      o9.a_2.a(new ComputationSupplier());

  static {
    // Reads the shared i_2 instance so that class is initialized together with this one.
    i_2 sharedInstance = i_2.e;
    i_2 sharedInstanceAgain = i_2.e;
    // Static fields initialize in textual order before this block, so the trampoline supplier is
    // handed to o9.a_2.a after the other three, and its result is discarded.
    o9.a_2.a(new TrampolineSupplier());
  }

  /**
   * Each call returns a new instance wrapping the given executor, with the constructor's boolean
   * flag set to false.
   */
  public static r_2 fromExecutor(Executor executor) {
    return new ExecutorScheduler(executor, false);
  }

  public static final class IoSupplier implements Callable<r_2> {

    @Override public r_2 call() throws Exception {
      return IoHolder.instance;
    }
  }

  public static final class TrampolineSupplier implements Callable<r_2> {

    @Override public r_2 call() throws Exception {
      return TrampolineHolder.instance;
    }
  }

  public static final class SingleSupplier implements Callable<r_2> {

    @Override public r_2 call() throws Exception {
      return SingleHolder.instance;
    }
  }

  public static final class ComputationSupplier implements Callable<r_2> {

    @Override public r_2 call() throws Exception {
      return ComputationHolder.instance;
    }
  }

  public static final class IoHolder {
    public static final r_2 instance = new io.reactivex.internal.schedulers.a_2();
  }

  public static final class TrampolineHolder {
    public static final r_2 instance = new io.reactivex.internal.schedulers.e();
  }

  public static final class SingleHolder {
    public static final r_2 instance = new io.reactivex.internal.schedulers.h_2();
  }

  public static final class ComputationHolder {
    public static final r_2 instance = new io.reactivex.internal.schedulers.d_2();
  }
}
