CREATE TABLE user_info (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    username    VARCHAR(64) NOT NULL,
    password    VARCHAR(100),
    permissions VARCHAR(255),
    delFlag     INT DEFAULT 0
);
