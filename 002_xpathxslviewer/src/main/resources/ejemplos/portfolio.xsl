<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html"/>
	<xsl:template match="/portfolio">
		<html>
			<body>
				<h1>Cartera de valores</h1>
				<table border="1">
					<tr><th>Símbolo</th><th>Empresa</th><th>Bolsa</th><th>Precio</th><th>Acciones</th><th>Valor</th></tr>
					<xsl:for-each select="stock">
						<tr>
							<td><xsl:value-of select="symbol"/></td>
							<td><xsl:value-of select="name"/></td>
							<td><xsl:value-of select="@exchange"/></td>
							<td><xsl:value-of select="price"/></td>
							<td><xsl:value-of select="shares"/></td>
							<td><xsl:value-of select="format-number(price * shares, '0.00')"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
