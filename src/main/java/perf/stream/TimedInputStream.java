/*
 * Wraps an InputStream and records into a NetworkMetric how many response bytes pass through and
 * when reading starts and ends, with every time taken from timer.c(). Reads and skips update the
 * byte count as they go. The first read that reaches end of stream records the end time and
 * completes the metric, and close fills in what is still unset before completing it. An
 * IOException from available, close, read, reset or skip records an end time, is reported through
 * MetricUtils and is rethrown, while mark and markSupported only delegate.
 */
package perf.stream;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetric;

import java.io.IOException;
import java.io.InputStream;

final public class TimedInputStream extends InputStream {

  private final InputStream inputStream;
  private final NetworkMetric metrics;
  private long startTime;
  /**
   * startTime, readEndTime and bytesRead use -1 to mean "not yet known".
   */
  private long readEndTime;
  private long bytesRead = -1L;
  private final Timer timer;

  public TimedInputStream(InputStream inputStream, NetworkMetric metrics, Timer timer) {
    this.readEndTime = -1L;
    this.timer = timer;
    this.inputStream = inputStream;
    this.metrics = metrics;
    // If the metric has no request start time (-1), the first read or skip supplies one.
    this.startTime = metrics.getRequestStartTime();
  }

  @Override
  public int available() throws IOException {
    try {
      return this.inputStream.available();
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public void close() throws IOException {
    // An end time already recorded at end of stream is kept; otherwise the close-time value
    // becomes the read end time.
    long currTime = this.timer.c();
    if (this.readEndTime == -1L) {
      this.readEndTime = currTime;
    }

    try {
      this.inputStream.close();
      // Response bytes and start time are written only when known, so closing without reading
      // leaves the byte count unset.
      long _bytesRead = this.bytesRead;
      if (_bytesRead != -1L) {
        this.metrics.setResponseBytes(_bytesRead);
      }

      if (this.startTime != -1L) {
        this.metrics.setResponseStartTime(this.startTime);
      }

      this.metrics.setResponseEndTime(this.readEndTime);
      // Runs even when a read at end of stream has already completed the metric.
      this.metrics.complete();
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public void mark(int readlimit) {
    this.inputStream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return this.inputStream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      int b = this.inputStream.read();
      long currTime = this.timer.c();
      if (this.startTime == -1L) {
        this.startTime = currTime;
      }

      // Only the first end of stream records the end time and completes the metric; later -1
      // results change nothing.
      if (b == -1 && this.readEndTime == -1L) {
        this.readEndTime = currTime;
        this.metrics.setResponseEndTime(currTime);
        this.metrics.complete();
      } else if (b != -1) {
        this.addBytesRead(1L);
        this.metrics.setResponseBytes(this.bytesRead);
      }

      return b;
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public void reset() throws IOException {
    try {
      this.inputStream.reset();
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public long skip(long n) throws IOException {
    try {
      long skipped = this.inputStream.skip(n);
      long currTime = this.timer.c();
      if (this.startTime == -1L) {
        this.startTime = currTime;
      }

      // A skip that moves zero bytes for a non-zero request is taken as end of data and records
      // the end time but, unlike read, does not complete the metric. skip(0) goes to the else
      // branch and adds 0, turning an unset count of -1 into 0.
      if (skipped == 0L && n != 0L && this.readEndTime == -1L) {
        this.readEndTime = currTime;
        this.metrics.setResponseEndTime(currTime);
      } else {
        this.addBytesRead(skipped);
        this.metrics.setResponseBytes(this.bytesRead);
      }

      return skipped;
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    try {
      int bytesRead = this.inputStream.read(b, off, len);
      long currTime = this.timer.c();
      if (this.startTime == -1L) {
        this.startTime = currTime;
      }

      // Same bookkeeping as read(). A zero-length read returns 0 and adds 0, which only turns an
      // unset -1 count into 0.
      if (bytesRead == -1 && this.readEndTime == -1L) {
        this.readEndTime = currTime;
        this.metrics.setResponseEndTime(currTime);
        this.metrics.complete();
      } else if (bytesRead != -1) {
        this.addBytesRead((long) bytesRead);
        this.metrics.setResponseBytes(this.bytesRead);
      }

      return bytesRead;
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  @Override
  public int read(byte[] b) throws IOException {
    try {
      // Calls the wrapped stream's read(byte[]) directly, so these bytes are counted here and not
      // again through read(b, off, len).
      int bytesRead = this.inputStream.read(b);
      long currTime = this.timer.c();
      if (this.startTime == -1L) {
        this.startTime = currTime;
      }

      if (bytesRead == -1 && this.readEndTime == -1L) {
        this.readEndTime = currTime;
        this.metrics.setResponseEndTime(currTime);
        this.metrics.complete();
      } else if (bytesRead != -1) {
        this.addBytesRead((long) bytesRead);
        this.metrics.setResponseBytes(this.bytesRead);
      }

      return bytesRead;
    } catch (IOException e) {
      this.metrics.setResponseEndTime(this.timer.c());
      MetricUtils.reportFailure(this.metrics);
      throw e;
    }
  }

  /**
   * -1 means nothing has been counted yet, so the first amount replaces it; e.g. -1 then 10 gives
   * 10, and a further 5 gives 15.
   */
  private void addBytesRead(long n) {
    if (this.bytesRead == -1L) {
      this.bytesRead = n;
    } else {
      this.bytesRead += n;
    }
  }
}
