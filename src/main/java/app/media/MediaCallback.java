/*
 * Contract with three methods for binding a media object at a list position, checking readiness,
 * and testing whether an object can be bound.
 */
package app.media;

public interface MediaCallback {
  void bind(Object media, int position);
  boolean isReady();
  boolean canBind(Object media);
}
