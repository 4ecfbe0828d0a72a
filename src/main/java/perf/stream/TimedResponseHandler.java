/*
 * Wraps an Apache ResponseHandler so each response first fills a NetworkMetric. It records an end
 * time from timer.c(), the status code, and the content length and type when MetricUtils finds
 * them. It then completes the metric before the wrapped handler produces the result.
 */
package perf.stream;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetric;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class TimedResponseHandler<T> implements ResponseHandler<T> {

  private final ResponseHandler<? extends T> delegate;
  private final Timer timer;
  private final NetworkMetric metrics;

  public TimedResponseHandler(
          ResponseHandler<? extends T> handler, Timer timer, NetworkMetric metric) {
    delegate = handler;
    this.timer = timer;
    metrics = metric;
  }

  @Override
  public T handleResponse(HttpResponse response) throws IOException {
    metrics.setResponseEndTime(timer.c());
    metrics.setResponseCode(response.getStatusLine().getStatusCode());
    Long i = MetricUtils.getContentLength(response);
    if (i != null) metrics.setResponseBytes(i);
    String str = MetricUtils.getContentType(response);
    if (str != null) metrics.setResponseContentType(str);
    // Completion happens before delegation, so an exception thrown by the delegate leaves the
    // metric already completed.
    metrics.complete();
    return delegate.handleResponse(response);
  }
}
