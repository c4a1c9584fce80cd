# Stand-in for the live server that IqyParser asks, reached as the HTTP proxy 127.0.0.1:8091.
import http.server, json, re
class Live(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        id = re.search(r"/live/([^/]+)\.flv$", self.path)[1]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"l": "http://127.0.0.1/live/%s.f4v" % id}).encode())
server = http.server.HTTPServer(("127.0.0.1", 8091), Live)
print("listening on 127.0.0.1:8091", flush=True)
server.serve_forever()
