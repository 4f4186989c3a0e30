/*
 * Factory that creates a Chromium network-stack UploadDataProvider for an upload request and a
 * batch id.
 */
package ads.internal;

import java.io.IOException;

import org.chromium.net.UploadDataProvider;

public interface UploadProviderFactory
{
    UploadDataProvider create(http.UploadRequest request, int batchId) throws IOException;
}
