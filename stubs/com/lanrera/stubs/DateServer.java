/*
 * Stand-in for the game's date server (BaseDefine.URL_CURRENT_DATE, path
 * /appdata/common/date.php), read by BaseActivity.getDate: it answers with XML whose only text
 * is today's date as yyyyMMdd.
 */
package com.lanrera.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Serves today's date, taken from its own clock, on 127.0.0.1. Every path gets the same answer.
 * The XML ends right after the element, so the last text a pull parser sees is the date.
 */
public class DateServer {

    /** The path of the real server's URL. */
    public static final String PATH = "/appdata/common/date.php";

    private final Clock clock;
    private HttpServer server;

    public DateServer() {
        this(Clock.systemDefaultZone());
    }

    /**
     * @param clock the clock the date is read from, in its own time zone
     */
    public DateServer(Clock clock) {
        this.clock = clock;
    }

    /**
     * Starts serving.
     *
     * @param port the port to bind, 0 for a free one
     * @return the URL of the date path, e.g. http://127.0.0.1:40123/appdata/common/date.php
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String date = LocalDate.now(clock).format(DateTimeFormatter.BASIC_ISO_DATE);
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><date>" + date + "</date>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
