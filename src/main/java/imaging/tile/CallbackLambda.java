/*
 * Delivers a captured value to one of two callbacks on a CallbackHolder from inside a coroutine. A
 * non-null value goes to onValue as a Function1; otherwise onNull runs as a Function0. invoke
 * makes a fresh copy for the continuation and runs invokeSuspend at once, which returns Unit on
 * both paths.
 */
package imaging.tile;

import coroutines.SuspendLambda;

import coroutines.impl.CoroutineSingletons;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackLambda extends SuspendLambda implements Function2 {
  public final Object value;
  public final CallbackHolder callbacks;

  public CallbackLambda(Object value, CallbackHolder callbacks, Continuation completion){
    super(2,completion);
    this.value = value;
    this.callbacks = callbacks;
  }

  @Override
  public final Continuation create(Object scope, Continuation completion){
    return (Continuation)(new CallbackLambda(this.value, this.callbacks, completion));
  }

  @Override
  public final Object invoke(Object scope, Object completion){
    return ((CallbackLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result){
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    c1_2.p(result);
    CallbackHolder holder = this.callbacks;
    // handled stays null only when value is null, so exactly one callback fires per run: a value
    // of 5 calls onValue(5) and skips onNull.
    Unit handled;
    if(this.value!=null){
      ((Function1)holder.onValue).invoke(this.value);
      handled = Unit.INSTANCE;
    }else{
      handled = null;
    }
    // no value delivered: fall back to the empty callback
    if(handled==null)((Function0)holder.onNull).invoke();
    return Unit.INSTANCE;
  }
}
