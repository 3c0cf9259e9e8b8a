#!/usr/bin/env python3
"""Stand-in for the app's mod catalogue server, on 127.0.0.1: python3 stubs/server.py PORT

GET /mods?app=APP&page=N   the app's mods, PAGE_SIZE a page from page 1, as {id, name, imageUrl, rating};
                           an empty list past the end
GET /mods/ID?app=APP       one of the app's mods with downloadUrl, version, description and screenshots; 404 if unknown
GET /files/NAME            a file of stubs/files, with its Content-Length
The mods are those of catalogue.json; the URLs it gives point back at this server.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PAGE_SIZE = 4
with open(os.path.join(HERE, 'catalogue.json')) as f:
    MODS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        parts = url.path.strip('/').split('/')
        files = 'http://%s/files/' % self.headers['Host']
        if len(parts) == 2 and parts[0] == 'files':
            return self.send_file(os.path.join(HERE, 'files', parts[1]))
        app = int(query.get('app', ['0'])[0])
        mods = [m for m in MODS if m['app'] == app]
        if parts == ['mods']:
            page = int(query.get('page', ['1'])[0])
            return self.send_json([
                {'id': m['id'], 'name': m['name'], 'imageUrl': files + m['image'], 'rating': m['rating']}
                for m in mods[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]])
        mod_id = parts[1] if len(parts) == 2 and parts[0] == 'mods' else None
        mod = next((m for m in mods if str(m['id']) == mod_id), None)
        if mod is None:
            return self.send_error(404)
        self.send_json({
            'id': mod['id'], 'name': mod['name'], 'imageUrl': files + mod['image'], 'rating': mod['rating'],
            'downloadUrl': files + mod['file'], 'version': mod['version'], 'description': mod['description'],
            'screenshots': [files + s for s in mod['screenshots']]})

    def send_json(self, value):
        self.send_body(json.dumps(value).encode(), 'application/json')

    def send_file(self, path):
        if not os.path.isfile(path):
            return self.send_error(404)
        with open(path, 'rb') as f:
            self.send_body(f.read(), 'application/octet-stream')

    def send_body(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
