/*
 * Wraps an OutputStream and records into a NetworkMetric how many request bytes were written. The
 * request byte count is updated after each successful write, and the request end time is set on
 * close from timer.c(). A failing write, flush or close records a response end time, reports the
 * failure through MetricUtils and rethrows the IOException.
 */
package perf.stream;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetric;

import java.io.IOException;
import java.io.OutputStream;

public final class TimedOutputStream extends OutputStream {

  private final OutputStream outputStream;
  NetworkMetric metrics;
  /**
   * Package-private like metrics; -1 means no write has succeeded yet.
   */
  long bytesWritten = -1L;
  private final Timer timer;

  public TimedOutputStream(OutputStream outputStream, NetworkMetric metrics, Timer timer) {
    this.outputStream = outputStream;
    this.metrics = metrics;
    this.timer = timer;
  }

  @Override
  public void close() throws IOException {
    // The byte count and request end time are set before the wrapped stream closes, so they are
    // recorded even if that close fails.
    if (this.bytesWritten != -1L) {
      this.metrics.setRequestBytes(this.bytesWritten);
    }

    this.metrics.setRequestEndTime(this.timer.c());

    try {
      this.outputStream.close();
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public void flush() throws IOException {
    try {
      this.outputStream.flush();
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public void write(int oneByte) throws IOException {
    try {
      this.outputStream.write(oneByte);
      // Math.max turns the unset -1 into 0 before adding, so the first one-byte write gives 0 + 1
      // = 1.
      this.bytesWritten = Math.max(this.bytesWritten, 0L) + 1L;
      this.metrics.setRequestBytes(this.bytesWritten);
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    try {
      this.outputStream.write(buffer);
      this.bytesWritten = Math.max(this.bytesWritten, 0L) + (long) buffer.length;
      this.metrics.setRequestBytes(this.bytesWritten);
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    try {
      this.outputStream.write(buffer, offset, length);
      // Adds length as given once the wrapped write returns; e.g. write(buf, 2, 3) adds 3 whatever
      // buf's size is.
      this.bytesWritten = Math.max(this.bytesWritten, 0L) + (long) length;
      this.metrics.setRequestBytes(this.bytesWritten);
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }
}
