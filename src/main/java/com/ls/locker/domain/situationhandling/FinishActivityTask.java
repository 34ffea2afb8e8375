/*
 * Runnable that finishes the given BrightnessActivity when run, so finishing can be posted for
 * later.
 */
package com.ls.locker.domain.situationhandling;

final class FinishActivityTask
  implements Runnable
{
  final BrightnessActivity activity;
  
  FinishActivityTask(BrightnessActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    this.activity.finish();
  }
}
