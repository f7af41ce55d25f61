-- 管理员 admin，密码 ripple123
INSERT INTO user_info (username, password, permissions) VALUES ('admin', '$2a$10$T8vque.DopK/SF.whtQXqOYDNV96fxJALSB35orB7QCuPKzM4K7Q6', 'userinfo-list,userinfo-save,userinfo-delete');
