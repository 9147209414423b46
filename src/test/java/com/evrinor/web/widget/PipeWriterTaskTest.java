package com.evrinor.web.widget;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Scanner;

import org.junit.Test;

public class PipeWriterTaskTest {

    /** A cached page reaches the WebView through the pipe whole, whatever the source's available() says. */
    @Test
    public void theWholeStreamGoesThroughThePipe() throws Exception {
        String page = new String(new char[5000]).replace('\0', 'x');
        ByteArrayInputStream source = new ByteArrayInputStream(page.getBytes("UTF-8")) {
            @Override
            public synchronized int available() {
                return 0; // as a network stream may answer before its data arrives
            }
        };
        PipedInputStream in = new PipedInputStream();
        new Thread(new PipeWriterTask(null, new PipedOutputStream(in), source)).start();
        assertEquals(page, new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }
}
