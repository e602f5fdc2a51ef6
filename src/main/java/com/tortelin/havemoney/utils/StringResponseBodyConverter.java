/*
 * Turns a Retrofit response body into a String by reading its character stream in 256-char chunks
 * until end of stream; an empty body gives "".
 */
package com.tortelin.havemoney.utils;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class StringResponseBodyConverter implements Converter<ResponseBody,String> {

    @Override
    public String convert(ResponseBody value) throws IOException {

        Reader reader = value.charStream();
        try {
            char[] charBuf = new char[256];
            StringBuilder bufResult = new StringBuilder();

            while(true) {
                int readLen = reader.read(charBuf);
                if(readLen <= -1) {
                    return bufResult.toString();
                }

                bufResult.append(new String(charBuf,0,readLen));
            }
        } finally {
            // Closing in finally releases the body even when a read throws.
            reader.close();
        }

    }
}
