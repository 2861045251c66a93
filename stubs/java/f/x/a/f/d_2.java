/* Stand-in for OkGo's FileCallback (shrunk name f.x.a.f.d_2); see f.x.a.b_2. */
package f.x.a.f;

import java.io.File;

import f.x.a.m.f_2;

public abstract class d_2 {
    public final String destFileDir;
    public final String destFileName;

    /** Saves the download as destFileName in destFileDir. */
    public d_2(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** The file is downloaded: the response's body is it. */
    public abstract void c(f_2<File> response);

    /** The download failed: the response's exception tells why. */
    public void b(f_2<File> response) {
    }
}
